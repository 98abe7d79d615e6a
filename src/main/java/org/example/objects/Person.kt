/*
 * Holds the person data that foo saves and reloads; four fields carry @YamlComment text, and
 * secret carries none.
 */
package org.example.objects

import it.gardalio.yaml.YamlComment
import java.util.Date

class Person(
    @YamlComment(value = ["Name of the person", "This is a multiline comment","This is a multiline comment", "This is a multiline comment"])
    val name: String,
    @YamlComment("Surname of the person")
    val surname: String,
    @YamlComment("Age of the person")
    val age: Int,
    @YamlComment("Arrival date of the person")
    val date: Date,
    val secret: String = "secret"
){

    /**
     * Empty strings, zero age and the current date; secret is empty, not its primary default.
     */
    constructor() : this("", "", 0, Date(), "") {}

    /**
     * This also sets secret to empty, not its primary default.
     */
    constructor(name: String, surname: String, age: Int, date: Date) : this(name, surname, age, date, "") {}


    override fun toString(): String {
        return "Person(name='$name', surname='$surname', age=$age, date=$date, secret='$secret')"
    }
}
