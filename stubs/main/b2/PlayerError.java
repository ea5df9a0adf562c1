// Stand-in for a renamed player error: its type, cause and error code.
package b2;

public final class PlayerError extends Exception {
    public final int type;
    public final int errorCode;

    public PlayerError(int type, Throwable cause, int errorCode) {
        super(cause);
        this.type = type;
        this.errorCode = errorCode;
    }
}
