package it.gardalio.yaml

/**
 * Comment lines that YamlFile.save writes just above the property's key.
 */
@Target(AnnotationTarget.FIELD)
annotation class YamlComment(vararg val value: String)
