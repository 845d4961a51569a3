package app.chess.ui;

/**
 * Stand-in for the social sign-in's request runner. No sign-in service can be reached here: it
 * keeps the session it is given.
 */
public class FacebookRequester {

    private final FacebookSession session;

    public FacebookRequester(FacebookSession session) {
        this.session = session;
    }
}
