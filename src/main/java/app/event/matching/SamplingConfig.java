/*
 * Holds a sampling rate and the rules parsed alongside it by RuleParser.parseSampling, exposed
 * through getters with no further logic.
 */
package app.event.matching;

import java.util.List;

public class SamplingConfig {
    int samplingRate;
    List<Rule> rules;

    SamplingConfig(int samplingRate, List<Rule> rules) {
        this.samplingRate = samplingRate;
        this.rules = rules;
    }

    public List<Rule> getRules() {
        return rules;
    }

    public int getSamplingRate() {
        return samplingRate;
    }
}
