// Stands in for Firebase In-App Messaging's stored impression record.
package records;

public final class NonceRecord {
    public final String nonce;
    public final Long timeSeconds;

    public NonceRecord(String nonce, Long timeSeconds) {
        this.nonce = nonce;
        this.timeSeconds = timeSeconds;
    }
}
