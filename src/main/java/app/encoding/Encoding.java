/*
 * Value type for a required name. Two instances are equal exactly when their names are equal, and
 * toString prints Encoding{name="…"}.
 */
package app.encoding;

public final class Encoding {
    public final String name;

    /**
     * Null is rejected here, so equals, hashCode and toString can use name without checks.
     */
    public Encoding(String str) {
        if (str != null) {
            this.name = str;
            return;
        }
        throw new NullPointerException("name is null");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Encoding)) {
            return false;
        }
        return this.name.equals(((Encoding) obj).name);
    }

    public final int hashCode() {
        // Depends only on name, which keeps the hash consistent with equals.
        return this.name.hashCode() ^ 1000003;
    }

    public final String toString() {
        String str = this.name;
        StringBuilder sb = new StringBuilder("Encoding{name=\"");
        sb.append(str);
        sb.append("\"}");
        return sb.toString();
    }
}
