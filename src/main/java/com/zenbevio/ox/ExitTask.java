/*
 * Terminates the whole process with exit status zero when run.
 */
package com.zenbevio.ox;

final class ExitTask implements Runnable {
    public void run() {
        System.exit(0);
    }
}
