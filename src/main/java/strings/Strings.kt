/*
 * Negation of isNullOrBlank: true only for a non-null string with a non-whitespace character.
 */
package strings

fun String?.isNotNullOrBlank(): Boolean = !isNullOrBlank()
