/*
 * Value object that wraps one integer factor as a processing.ImageAction; two instances are equal
 * exactly when their factors match.
 */
package enhance;

public final class EnhanceImageFactor implements processing.ImageAction {
    public final int factor;

    public EnhanceImageFactor(int factor) {
        this.factor = factor;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof EnhanceImageFactor)) {
            return false;
        }
        EnhanceImageFactor other = (EnhanceImageFactor) object;
        // Only the factor is compared, so any two instances with the same factor work as the same
        // key.
        return this.factor == other.factor;
    }

    public int hashCode() {
        // Hashes the same single field that equals compares, so equal objects always share a hash
        // code.
        return Integer.hashCode(this.factor);
    }

    public String toString() {
        // For a factor of 2 this prints "EnhanceImage(factor=2)".
        StringBuilder b = new StringBuilder("EnhanceImage(factor=");
        return b.append(this.factor).append(')').toString();
    }
}
