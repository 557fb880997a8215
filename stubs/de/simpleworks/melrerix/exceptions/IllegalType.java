// Stand-in for the melrerix library, which no registry serves.
package de.simpleworks.melrerix.exceptions;

public class IllegalType extends Exception {
}
