/*
 * Checks that countLines counts newline characters: a trailing newline counts, and text with none
 * gives 0.
 */
package app.chess.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FacebookShareManagerTest {

    @Test
    public void countLinesCountsNewlines() {
        assertEquals(2, FacebookShareManager.countLines("a\nb\n"));
        assertEquals(0, FacebookShareManager.countLines("no newline"));
    }
}
