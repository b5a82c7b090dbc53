package app.session;

/** Work handed to a {@link SessionController} through its queue. */
public interface Dispatcher {
    void dispatch(SessionController controller);
}
