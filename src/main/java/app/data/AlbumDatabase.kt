/*
 * Another name for HashCache, so code in this package can use it.
 */
package app.data

typealias AlbumDatabase = app.hash.HashCache
