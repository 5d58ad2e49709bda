// Stand-in for Firebase Installations' credential merge: once both fetches are done, the token and the id together,
// or the first fetch's failure.
package credentials;

import java.util.Arrays;
import java.util.List;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import tokens.TokenResult;

public final class CredentialsMerger implements Continuation<Void, List<TokenResult>> {
    private final Task<TokenResult> tokenTask;
    private final Task<TokenResult> idTask;

    public CredentialsMerger(CredentialsProvider provider, Task<TokenResult> tokenTask, Task<TokenResult> idTask) {
        this.tokenTask = tokenTask;
        this.idTask = idTask;
    }

    @Override
    public List<TokenResult> then(Task<Void> all) throws Exception {
        for (Task<TokenResult> task : Arrays.asList(tokenTask, idTask)) {
            if (!task.isSuccessful()) {
                throw task.getException();
            }
        }
        return Arrays.asList(tokenTask.getResult(), idTask.getResult());
    }
}
