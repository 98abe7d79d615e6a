/*
 * Saves a Person through YamlFile into a folder that does not yet exist, checks where the header,
 * field comments and footer land, and reads the object back. It also checks which YAML texts
 * YamlString.cast turns into maps.
 */
package it.gardalio.yaml

import org.example.objects.Person
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File
import java.util.Date

class YamlTest {

    @Test
    fun savesWithCommentsAndReadsBack(@TempDir folder: File) {
        val file = YamlFile("$folder/sub", "test.yml").header("top").footer("end")
        file.createIfNotExists()
        file.load()
        file.setFileObj(Person("John", "Doe", 25, Date(0), "s"))
        file.save()

        val lines = File(folder, "sub/test.yml").readLines()
        assertEquals(listOf("# top", "# Name of the person"), lines.take(2))
        // Date(0) is written as the timestamp 0, and secret has no comment line above it.
        assertEquals(listOf("# Arrival date of the person", "date: 0", "secret: \"s\"", "# end"), lines.takeLast(4))
        assertEquals("# Surname of the person", lines[lines.indexOf("surname: \"Doe\"") - 1])

        val reader = YamlFile("$folder/sub", "test.yml")
        reader.load()
        // The objects are compared by toString, not by equals.
        assertEquals(Person("John", "Doe", 25, Date(0), "s").toString(), reader.getFileObj(Person::class.java).toString())
    }

    @Test
    fun castsMappingsOnly() {
        assertEquals(mapOf("a" to 1, "b" to mapOf("c" to listOf("x"))), YamlString("a: 1\nb:\n  c: [x]").cast().get())
        assertEquals(mapOf<String, Any>(), YamlString("").cast().get())
        // A top-level list, like empty text, casts to an empty map.
        assertEquals(mapOf<String, Any>(), YamlString("- key: value\n- key: value").cast().get())
    }
}
