/*
 * States for the token timer: idle, or a token request already fired.
 */
package tac.com.m2m.controller;

enum TokenState{
    NONE,
    WAIT_TOKEN
}
