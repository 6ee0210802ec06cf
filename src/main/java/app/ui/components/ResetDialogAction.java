/*
 * Function0 action whose effect depends on kind. Kinds 0 and 1 both hide the view and clear the
 * selection and dialog. Any other kind closes an open viewer first; only if no viewer is open does
 * it collapse an expanded toolbar and empty the set in dialog.
 */
package app.ui.components;

import androidx.compose.runtime.MutableState;

import app.ui.screens2.AlbumToolbar;
import app.ui.screens2.ViewerState;
import kotlin.collections.EmptySet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetDialogAction implements Function0
{
  public final int kind;

  public final MutableState visible;
  public final MutableState selected;
  public final MutableState dialog;

  public ResetDialogAction(MutableState visible, MutableState selected, MutableState dialog, int kind) {
    this.kind = kind;
    this.visible = visible;
    this.selected = selected;
    this.dialog = dialog;
  }

  @Override
  public Object invoke() {
    switch (kind) {
      case 0: {
        visible.setValue(false);
        selected.setValue(null);
        dialog.setValue(null);
        return Unit.INSTANCE;
      }
      case 1: {
        visible.setValue(false);
        selected.setValue(null);
        dialog.setValue(null);
        return Unit.INSTANCE;
      }
      default: {
        // For the default kind, visible holds a ViewerState rather than a Boolean, and dialog
        // holds a set.
        MutableState visible = this.visible;
        if ( ((ViewerState) visible.getValue()) != null)
        {
          visible.setValue(null);
        }

        else
        {
          MutableState selected = this.selected;
          // Nothing changes when no viewer is open and the toolbar is not expanded.
          if (AlbumToolbar.isExpanded(selected))
          {
            selected.setValue(false);
            dialog.setValue(EmptySet.INSTANCE);
          }
        }

        return Unit.INSTANCE;

      }
    }
  }
}
