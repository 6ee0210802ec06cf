package app.ui.screens2

/** Outcome of fetching the latest release: [SuccessResult] or [ErrorResult]. */
sealed class BaseError
