// Stands in for Firebase In-App Messaging's impression storage: keeps the records in memory.
package records;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public final class RecordStore {
    public final List<NonceRecord> records = new ArrayList<>();

    public Task<Void> save(NonceRecord record) {
        records.add(record);
        return Tasks.forResult(null);
    }
}
