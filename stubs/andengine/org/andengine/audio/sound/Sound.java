/*
 * Stand-in for AndEngine's Sound (AndEngine is not served by the registries here). Plays nothing.
 */
package org.andengine.audio.sound;

public class Sound {
}
