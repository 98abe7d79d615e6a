/*
 * Writes a Person to test2.yml with a header and footer, then reads it back through a second
 * YamlFile and prints it.
 */
package org.example.objects

import it.gardalio.yaml.YamlFile
import java.util.Date

fun foo() {
    val file = YamlFile("/home/user/IdeaProjects/JsonFlow/src/main/resources", "test2.yml")
        .header("This is a test file")
        .footer("This is the end of the file")
    file.createIfNotExists()
    file.load()

    val member = Person(name = "John", surname = "Doe", age = 25, date = Date(), secret = "secret")
    file.setFileObj(member)
    file.save()

    // Built after save, so its load follows the first instance's save.
    val file2 = YamlFile("/home/user/IdeaProjects/JsonFlow/src/main/resources", "test2.yml")
    file2.load()
    val member2 = file2.getFileObj(Person::class.java)
    println(member2)

}

fun main() {

    foo()
}
