/*
 * Reads and writes one YAML file whose content is either the map loaded from disk or any object
 * passed to setFileObj. getFileObj converts that content to a class through Jackson. save converts
 * the content to an ordered map and writes each top-level key as its own YAML fragment, between
 * the header and footer. When the file may be missing, createIfNotExists must run before load,
 * because readText throws on a missing file.
 */
package it.gardalio.yaml

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory
import com.fasterxml.jackson.dataformat.yaml.YAMLGenerator
import java.io.File

class YamlFile(folder: String, fileName: String) {

    private val file = File(folder, fileName)
    /**
     * Without this, each per-key fragment in save would start with "---" and split the file into
     * several YAML documents.
     */
    private val mapper = ObjectMapper(YAMLFactory().disable(YAMLGenerator.Feature.WRITE_DOC_START_MARKER))
    private var header: List<String> = listOf()
    private var footer: List<String> = listOf()
    private var content: Any = mapOf<String, Any>()

    fun header(text: String): YamlFile {
        header = text.lines()
        return this
    }

    fun footer(text: String): YamlFile {
        footer = text.lines()
        return this
    }

    fun createIfNotExists() {
        file.parentFile.mkdirs()
        file.createNewFile()
    }

    fun load() {
        content = YamlString(file.readText()).cast().get()
    }

    fun setFileObj(obj: Any) {
        content = obj
    }

    fun <T> getFileObj(clazz: Class<T>): T = mapper.convertValue(content, clazz)

    /**
     * Writes the header, each key under the lines of its property's YamlComment, then the footer.
     */
    fun save() {
        val text = StringBuilder(comments(header))
        mapper.convertValue(content, LinkedHashMap::class.java).forEach { (key, value) ->
            val comment = content.javaClass.declaredFields.find { it.name == key }?.getAnnotation(YamlComment::class.java)
            text.append(comments(comment?.value?.asList() ?: listOf()))
            text.append(mapper.writeValueAsString(mapOf(key to value)))
        }
        file.writeText(text.append(comments(footer)).toString())
    }

    /**
     * header("top") gives "# top\n", and an empty list gives "". header("") still writes "# "
     * because "".lines() is [""].
     */
    private fun comments(lines: List<String>) = lines.joinToString("") { "# $it\n" }
}
