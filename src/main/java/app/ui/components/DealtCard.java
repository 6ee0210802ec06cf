/*
 * Immutable pair of a card's original index and its id; equals and hashCode use both fields, so
 * the same id at two original indexes gives two distinct values.
 */
package app.ui.components;

public final class DealtCard {
    public final int originalIndex;
    public final long cardId;

    public DealtCard(int originalIndex, long cardId) {
        this.originalIndex = originalIndex;
        this.cardId = cardId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DealtCard)) {
            return false;
        }
        DealtCard dealtCard = (DealtCard) obj;
        return this.originalIndex == dealtCard.originalIndex && this.cardId == dealtCard.cardId;
    }

    public final int hashCode() {
        // Example: originalIndex 2 and cardId 5 give 5 + 2 * 31 = 67.
        return Long.hashCode(this.cardId) + (Integer.hashCode(this.originalIndex) * 31);
    }

    public final String toString() {
        return "DealtCard(originalIndex=" + this.originalIndex + ", cardId=" + this.cardId + ")";
    }
}
