package app.album

/** Outcome of a MediaStore delete: [DeletedSuccess], [ErrorResult] or [NeedsPermission]. */
abstract class DeleteResult
