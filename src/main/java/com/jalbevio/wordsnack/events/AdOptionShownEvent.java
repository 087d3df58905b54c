/*
 * Captures the level and language that Events reports at the moment this event is built.
 */
package com.jalbevio.wordsnack.events;

import com.jalbevio.commons.localization.Language;

public class AdOptionShownEvent {
    public final String level;
    public final Language language;
    
    public AdOptionShownEvent() {
        level = Events.getLevelNameForEvents();
        language = Events.getLanguageForEvents();
    }
}
