package app.settings

/** What happens to originals after archiving; stored under "source_image_deletion_strategy". */
enum class DeletionStrategy { ASK_EVERY_TIME, MANUAL_IN_ALBUMS }
