/*
 * Handles an incoming push broadcast and, unless its message type matches either of two decoded
 * values, posts a notification whose text comes from an intent extra and whose tap opens
 * MainActivity. Before and during that work, onReceive starts two chains of recursive log methods
 * with a random depth, and each method logs its value through Log.e after its callee returns.
 * Every tag, extra key, service name and title is built by decodeString from the static byte
 * table, so the table and the index expressions at each call site must stay in step.
 */
package com.cymevia.ChessKingMasterChinese;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import app.chess.ui.MainActivity;
import app.SecureStore;

public class CustomBroadcastReceiver extends BroadcastReceiver { 
	
 /**
  * Set at the start of each onReceive call, so the notification code reads the context of the
  * broadcast now being handled.
  */
 Context context;
 
 
 
 /**
  * Assigned in onReceive only on the path that posts a notification.
  */
 private NotificationManager notificationManager;

@Override
public void onReceive(Context context, Intent intent) { 
	logRandomDepth();
	// SecureStore is initialized with the receiving context before any other work in the method.
	SecureStore.initialize(context);
	this.context = context;
	// Stays null unless the action is the push RECEIVE action, so any other action reaches the
	// check below with null.
	String messageType = null;
	
	if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
		// get the message type (normal, deleted, send error or unknown)
		messageType = intent.getStringExtra("message_type");
		if (messageType == null) {
			// An absent message_type extra becomes "gcm", which then goes through the two
			// comparisons like any other type.
			messageType = "gcm";
		}
	}
	// A notification is posted only when messageType equals neither decoded value; since
	// String.equals(null) returns false, a null messageType passes both tests as well.
	if (!decodeString(decodeSeed & 0x1f, 80, encodedStrings[56] + 1).equals(messageType) && !decodeString(-encodedStrings[90], 105, -encodedStrings[7]).equals(messageType)) {
		// getStringExtra returns null when the extra is absent, and msg is passed as is to both
		// the big text style and the content text.
		String msg = intent.getStringExtra(decodeString(-encodedStrings[28], -encodedStrings[29], -encodedStrings[31]));
        	// Starts a second chain, entered at logBatch, whose random depth is drawn
        	// independently of the first.
        	logRandomLevel();
            notificationManager = (NotificationManager) this.context.getSystemService(decodeString(-encodedStrings[72], encodedStrings[18] + 1, -encodedStrings[38]));

            // Request code 0 and flags 0 mean a later call with an equal intent gets back the
            // existing PendingIntent unchanged.
            PendingIntent mPendingIntent = PendingIntent.getActivity(this.context, 0,
                    new Intent(this.context, MainActivity.class), 0);
            
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                    this.context).setSmallIcon(R.drawable.icon)
                    .setContentTitle(decodeString(-encodedStrings[102], 136, 48))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                    .setContentText(msg);

            mBuilder.setContentIntent(mPendingIntent);
            // The fixed id 1 makes each new notification replace the one this receiver posted
            // before, instead of adding another.
            notificationManager.notify(1, mBuilder.build());
	}

	// Reports RESULT_OK as the broadcast result whether or not a notification was posted.
	setResultCode(Activity.RESULT_OK);
}

/**
 * Each log method follows this pattern: while x is above zero it first calls the next method with
 * x-1, then logs x, so a call with x logs the values 0 up to x in ascending order and makes x+1
 * calls in all.
 */
public void logTrace(int x) {
    if(x>0)
        logSegment(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, encodedStrings[56] + 1 | 0x92, encodedStrings[18]) , String.valueOf(x));
}

public void logDebug(int x) {
    if(x>0)
        logToken(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, -encodedStrings[92], encodedStrings[18]) , String.valueOf(x));

}

public void logWarning(int x) {
    if(x>0)
        logStatus(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, encodedStrings[56] + 1 | 0x2c, encodedStrings[18]) , String.valueOf(x));

}

public void logNotice(int x) {
    if(x>0)
        logEvent(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, encodedStrings[30], encodedStrings[18]) , String.valueOf(x));


}

public void logVerbose(int x) {
    if(x>0)
        logFlush(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, encodedStrings[56] + 1 | 0x8c, encodedStrings[18]) , String.valueOf(x));


}

public void logInfo(int x) {
    if(x>0)
        logBough(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, encodedStrings[56] + 1 | 0x8e, encodedStrings[18]) , String.valueOf(x));


}

public void logError(int x) {
    if(x>0)
        logBuffer(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, encodedStrings[56] + 1 | 0x2e, encodedStrings[18]), String.valueOf(x));

}

public void logFatal(int x) {
    if(x>0)
        logPhase(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, encodedStrings[56] + 1 | 0x28, encodedStrings[18]), String.valueOf(x));

}

public void logDetail(int x) {
    if(x>0)
        logPacket(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, encodedStrings[56] + 1 | 0x24, encodedStrings[18]), String.valueOf(x));

}

public void logSummary(int x) {
    if(x>0)
        logLeaf(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, -encodedStrings[48], encodedStrings[18]), String.valueOf(x));

}

public void logStatus(int x) {
    if(x>0)
        logFatal(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, -encodedStrings[5], encodedStrings[18]), String.valueOf(x));

}

public void logMetric(int x){
    if(x>0)
        logSummary(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, encodedStrings[56] + 1 | 0x6f, encodedStrings[18]), String.valueOf(x));

}

/**
 * logEvent lies on a call cycle (logEvent, logInfo, logBough, logMetric, logSummary, logLeaf,
 * logBeat, logQueue, logVerbose, logFlush, logBranch, logTick, logStem, logEntry, logChunk,
 * logTrace, logSegment, logRoot, logTwig, logStream, logNotice, back to logEvent), so recursion
 * ends only because x drops by one per call, and stack use grows with x.
 */
public void logEvent(int x) {
    if(x>0)
        logInfo(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, encodedStrings[56] + 1 | 0x58, encodedStrings[18]), String.valueOf(x));

}

public void logSignal(int x) {
    if(x>0)
        logWave(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, encodedStrings[56] + 1 | 0x30, encodedStrings[18]), String.valueOf(x));

}

// Starts the logging chain with a random depth below 10.
public void logRandomDepth() {
    int x = (int) (Math.random() * 10);
    // Example: x = 2 runs logSync(2), logDetail(1), logPacket(0); logPacket logs 0, then logDetail
    // logs 1, then logSync logs 2.
    logSync(x);
}

public void logSync(int x) {
    if(x>0)
        logDetail(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, encodedStrings[56] + 1 | 0x2a, encodedStrings[18]), String.valueOf(x));

}

public void logFlush(int x) {
    if(x>0)
        logBranch(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, -encodedStrings[13], encodedStrings[18]), String.valueOf(x));

}

public void logRandomLevel() {
    // Math.random() is below 1, so the truncating cast gives a depth from 0 to 9, as in
    // logRandomDepth.
    int x = (int) (Math.random() * 10);
    logBatch(x);
}

public void logBatch(int x) {
    if(x>0)
        logStream(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, -encodedStrings[11], encodedStrings[18]), String.valueOf(x));

}

public void logQueue(int x) {
    if(x>0)
        logVerbose(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, -encodedStrings[36], encodedStrings[18]), String.valueOf(x));

}

public void logBuffer(int x) {
    if(x>0)
        logRecord(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, -encodedStrings[6], encodedStrings[18]), String.valueOf(x));

}

public void logCache(int x) {
    if(x>0)
        logNode(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, encodedStrings[56] + 1 | 0x90, encodedStrings[18]), String.valueOf(x));

}

public void logStream(int x) {
    if(x>0)
        logNotice(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, encodedStrings[56] + 1 | 0x43, encodedStrings[18]), String.valueOf(x));

}

public void logPacket(int x) {
    if(x>0)
        logDebug(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, encodedStrings[56] + 1 | 0x52, encodedStrings[18]), String.valueOf(x));

}

public void logFrame(int x) {
    if(x>0)
        logCache(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, -encodedStrings[87], encodedStrings[18]), String.valueOf(x));

}

public void logRecord(int x) {
    if(x>0)
        logPulse(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, -encodedStrings[31], -encodedStrings[31] | 0x39), String.valueOf(x));

}

public void logEntry(int x) {
    if(x>0)
        logChunk(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, -encodedStrings[41], -encodedStrings[41] | 0x2d), String.valueOf(x));

}

public void logToken(int x) {
    if(x>0)
        logFrame(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, encodedStrings[0], encodedStrings[0] | 0xb), String.valueOf(x));

}

public void logChunk(int x) {
    if(x>0)
        logTrace(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, -encodedStrings[32], -encodedStrings[32] | 0x9), String.valueOf(x));

}

public void logSegment(int x) {
    if(x>0)
        logRoot(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, encodedStrings[56] + 1 | 0x6b, encodedStrings[18] - 1), String.valueOf(x));

}

public void logPhase(int x) {
    if(x>0)
        logEvent(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, encodedStrings[56] + 1 | 0x45, encodedStrings[18] - 1), String.valueOf(x));

}

public void logCycle(int x) {
    if(x>0)
        logSignal(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, encodedStrings[56] + 1, encodedStrings[56] + 1 | 0x3f), String.valueOf(x));

}

public void logPulse(int x) {
    if(x>0)
        logWarning(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, encodedStrings[56] + 1 + 1 + 1, encodedStrings[56] + 1 + 1 + 1 | 0x3d), String.valueOf(x));

}

public void logWave(int x) {
    if(x>0)
        logError(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, -encodedStrings[39], -encodedStrings[39] | 0x29), String.valueOf(x));

}

public void logTick(int x) {
    if(x>0)
        logStem(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, encodedStrings[56] + 1 | 0x47, encodedStrings[18] - 1), String.valueOf(x));

}

public void logBeat(int x) {
    if(x>0)
        logQueue(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, encodedStrings[56] + 1 | 0x54, encodedStrings[18] - 1), String.valueOf(x));

}

public void logNode(int x) {
    if(x>0)
        logCycle(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, encodedStrings[56] + 1 | 0x5a, encodedStrings[18] - 1), String.valueOf(x));

}

public void logLeaf(int x) {
    if(x>0)
        logBeat(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, encodedStrings[56] + 1 | 0x56, encodedStrings[18] - 1), String.valueOf(x));

}

public void logRoot(int x) {
    if(x>0)
        logTwig(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, encodedStrings[56] + 1 | 0x6d, encodedStrings[18] - 1), String.valueOf(x));

}

public void logBranch(int x) {
    if(x>0)
        logTick(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, -encodedStrings[12], -encodedStrings[12] | 0x2b), String.valueOf(x));

}

public void logTwig(int x) {
    if(x>0)
        logStream(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, -encodedStrings[22], -encodedStrings[22] | 0x33), String.valueOf(x));

}

public void logBough(int x) {
    if(x>0)
        logMetric(x-1);
    Log.e(decodeString(encodedStrings[56] + 1, -encodedStrings[28], -encodedStrings[28] | 0x3b), String.valueOf(x));

}

public void logStem(int x) {
    if(x>0)
        logEntry(x-1);
    // The tag is logged only after the whole chain below logEntry has returned, so this method's
    // line comes last among the lines its call produces.
    Log.e(decodeString(encodedStrings[56] + 1, encodedStrings[56] + 1 | 0x8a, encodedStrings[18] - 1), String.valueOf(x));

}


    // Rebuilds a string of (length + 3) chars by walking the byte table from the given index.
    private static String decodeString(int length, int index, int start) {
        // Only reads the shared static table, so repeated calls with the same arguments give the
        // same string.
        byte[] table = encodedStrings;
        // The first output byte depends on start alone; table bytes affect only the bytes after
        // it.
        int value = 115 - start;
        // size must be at least 1: a length of -3 makes result[0] fail, and anything lower makes
        // the allocation throw NegativeArraySizeException.
        int size = (length + 3);
        // size - 1 table bytes are read from here on, so 150 - index must be non-negative and
        // leave that many entries; for example, index 140 with size 4 reads positions 10, 11 and
        // 12.
        int position = 150 - index;
        int count = 0;
        byte[] result = new byte[size];
        while (true) {
            int next = count + 1;
            // The cast keeps only the low 8 bits, so a value that drops below -128 wraps around.
            result[count] = (byte) value;
            if (next == size) {
                // The deprecated hibyte constructor with 0 turns each byte b into the char (b &
                // 0xff), and intern returns one shared instance for equal strings.
                return new String(result, 0).intern();
            }
            int advanced = next;
            // Each new value subtracts the table byte and a further 19 from the previous one, so
            // changing one table entry alters every later char of every string that reads past it.
            value = ((value - table[position]) - 19);
            position++;
            count = advanced;
        }
    }

    /**
     * Read both by decodeString and by the index expressions at each call site, so entries cannot
     * be moved or the array resized without changing every call.
     */
    private static final byte[] encodedStrings = new byte[]{52, 27, 61, -58, -17, -26, -24, -15, -19, -19, -19, -16, -20, -14, -56, -16, -33, -19, 64, -62, -49, -24, -12, 52, -64, -39, -37, -20, -4, -32, 50, -6, -54, -56, -20, -24, -10, -33, -5, -22, -15, -18, -21, -16, -26, -20, -26, -12, -34, -4, -18, -14, -33, -11, -33, -19, -1, -25, -17, -33, -18, -19, -22, -17, -18, -20, -18, -18, -24, -18, -5, -28, -9, -14, -25, -32, -19, -16, -22, -18, -16, -16, -27, -24, -16, -20, -24, -8, -16, -22, -13, -17, -38, -8, -25, -18, -16, -22, -16, -19, -18, -24, -23, -12, -20, -19, -18, -23, -23, -15, -20, -21, -18, -18, -21, -14, -21, -15, -11, -33, -19, -1, -25, -17, -21, -16, -23, -20, -17, -26, -19, -15, -15, -24, -23, -17, -23, -16, -19, -17, -23, -18, -25, -17, -15, -21, -19, -23, -17, -22, -17, -21};

    /**
     * Read once in onReceive, where the 0x1f mask limits it to 0 to 31 before it is used as a
     * length argument.
     */
    private static int decodeSeed = 135;

}
