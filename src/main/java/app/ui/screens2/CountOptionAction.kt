package app.ui.screens2

/** One option of the batch-size dialog: reports its value and closes the dialog. */
typealias CountOptionAction = DismissCallbackAction
