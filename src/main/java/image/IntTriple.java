/*
 * Holds three ints with value equality: two triples are equal only when they have the same exact
 * class and all three fields match.
 */
package image;

public class IntTriple {

    public int first;
    public int second;
    public int third;

    public IntTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || IntTriple.class != o.getClass()) return false;
        IntTriple that = (IntTriple) o;
        if (this.first != that.first) return false;
        if (this.second != that.second) return false;
        if (this.third != that.third) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Worked: (1, 2, 3) hashes to (1*31+2)*31+3 = 1026. The fields are mutable, so changing
        // one while the triple is a hash key loses the entry.
        int result = (int) first;
        result = 31 * result + (int) second;
        result = 31 * result + (int) third;
        return result;
    }
}
