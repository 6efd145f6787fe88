package com.pritania.util.log;

/**
 * The app's log: the library's KLog under the app's package.
 */
public class KLog extends com.lanrotro.log.KLog {
}
