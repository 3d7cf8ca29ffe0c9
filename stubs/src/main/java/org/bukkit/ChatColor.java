// Stand-in for the Bukkit API: only the members the plug-in calls.
package org.bukkit;

public final class ChatColor {
    private static final String CODES = "0123456789abcdefklmnorABCDEFKLMNOR";

    /** Turns altColorChar followed by a colour or format code into § and that code. */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        StringBuilder result = new StringBuilder(text);
        for (int i = 0; i + 1 < result.length(); i++) {
            if (result.charAt(i) == altColorChar && CODES.indexOf(result.charAt(i + 1)) >= 0) {
                result.setCharAt(i, '§');
            }
        }
        return result.toString();
    }
}
