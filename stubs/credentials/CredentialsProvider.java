// Stand-in for Firebase Installations' credential provider: an auth token source, an installation id source and the
// executor that merges what they fetch. Here each source answers a fetch with its own value at once.
package credentials;

import java.util.concurrent.Executor;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import tokens.TokenResult;

public final class CredentialsProvider {
    public final Source tokenSource;
    public final Source idSource;
    public final Executor executor;

    public CredentialsProvider(Source tokenSource, Source idSource, Executor executor) {
        this.tokenSource = tokenSource;
        this.idSource = idSource;
        this.executor = executor;
    }

    public static final class Source {
        private final String value;

        public Source(String value) {
            this.value = value;
        }

        public Task<TokenResult> fetch() {
            return Tasks.forResult(new TokenResult(value));
        }
    }
}
