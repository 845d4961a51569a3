package app.chess.ui;

/**
 * Stand-in for the social sign-in's session. No sign-in service can be reached here: it keeps the
 * application id it is given.
 */
public class FacebookSession {

    private final String applicationId;

    public FacebookSession(String applicationId) {
        this.applicationId = applicationId;
    }
}
