// Stands in for the Firebase server's answer that carries a nonce.
package impressions;

public final class NonceResult {
    public final String nonce;

    public NonceResult(String nonce) {
        this.nonce = nonce;
    }
}
