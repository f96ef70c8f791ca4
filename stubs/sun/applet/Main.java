/*
 * Stand-in for the JDK 8 class sun.applet.Main, which later JDKs lack. The program only uses
 * Main.class to reach its bundled resources (getResourceAsStream with an absolute path), which
 * works from any class.
 */
package sun.applet;

/**
 * Has no members, unlike the JDK 8 class.
 */
public class Main {
}
