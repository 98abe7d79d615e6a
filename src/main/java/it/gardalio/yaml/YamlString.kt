package it.gardalio.yaml

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory

class YamlString(private val value: String) {
    fun get() = value

    /**
     * Cast string to YamlObject (Map of String to Any)
     * It may return empty map if the string is not a valid yaml
     * or if it has structure:
     *   - key: value
     *   - key: value
     *   ...
     */
    fun cast(): YamlObject {
        val yaml = YAMLFactory()
        val parser = yaml.createParser(value)
        val mapper = ObjectMapper(yaml)

        val jsonMap = try {
            // Any parse or binding failure, including a top-level sequence that cannot bind to a
            // map, ends in an empty YamlObject instead of an exception.
            mapper.readValue(parser, LinkedHashMap::class.java)
        } catch (e: Exception) {
            return YamlObject(mapOf())
        }
        // readValue yields null when the input holds no document, such as an empty string.
        jsonMap ?: return YamlObject(mapOf())

        // The cast is unchecked, so keys are not verified to be Strings here.
        return YamlObject(jsonMap as LinkedHashMap<String, Any>)
    }
}
