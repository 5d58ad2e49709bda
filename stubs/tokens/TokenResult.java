// Stand-in for Firebase Installations' token result (firebase-installations is not a dependency here): the token a
// fetch gave.
package tokens;

public final class TokenResult {
    public final String token;

    public TokenResult(String token) {
        this.token = token;
    }
}
