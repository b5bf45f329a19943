/*
 * Holds one novel entry as five mutable strings, passed through NovelCallback lists.
 */
package app.ads

data class NovelEntity(var id: String, var imageUrl: String, var name: String, var count: String, var readUrl: String)
