package app.database

/** The image hash and similarity cache. */
typealias AlbumDatabase = app.hash.HashCache
