package com.qualalor.wordgame;

/**
 * Has no members.
 */
public class NotificationBuilder {
}
