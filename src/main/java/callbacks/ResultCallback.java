package callbacks;

/** app.callback.ResultCallback under the name the notes tab imports. */
public final class ResultCallback extends app.callback.ResultCallback {
    public ResultCallback(int kind, Object target) {
        super(kind, target);
    }
}
