/*
 * Event data for a chosen ad option: the consent status becomes a fixed option string, paired with
 * the level and language that Events reports when the event is built.
 */
package com.jalbevio.wordsnack.events;

import com.jalbevio.commons.localization.Language;
import com.jalbevio.commons.privacy.ConsentStatus;

public class AdOptionSelectedEvent {
    public final String level;
    public final Language language;
    public final String selectedOption;
    
    public AdOptionSelectedEvent(ConsentStatus status) {
        if(status != null) {
            // Every branch assigns the final field, as Java requires; a null status or any other
            // constant leaves selectedOption null.
            switch(status) {
                case PERSONALIZED_ADS:
                    selectedOption = "personalized";
                    break;
                case NON_PERSONALIZED_ADS:
                    selectedOption = "non_personalized";
                    break;
                case NONE:
                    selectedOption = "purchase";
                    break;
                default:
                    selectedOption = null;
            }
        } else {
            selectedOption = null;
        }

        level = Events.getLevelNameForEvents();
        language = Events.getLanguageForEvents();
    }
}
