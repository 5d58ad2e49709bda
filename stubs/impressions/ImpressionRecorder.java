// Stands in for Firebase In-App Messaging's impression recorder: where a shown message's nonce is saved.
package impressions;

import records.RecordStore;

public final class ImpressionRecorder {
    public final RecordStore storageClient;
    public final String timestamp;

    public ImpressionRecorder(RecordStore storageClient, String timestamp) {
        this.storageClient = storageClient;
        this.timestamp = timestamp;
    }
}
