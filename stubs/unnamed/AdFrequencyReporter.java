// Stand-in (ad SDK) for unnamed.AdFrequencyReporter: reports the frequency-control settings.
package unnamed;

public class AdFrequencyReporter {
    public static void report(String frequencyKey, int frequencyLimit, String frequencyUnit, String frequencyScope) {
        AdStatisticsReporter.report(4, frequencyKey + ":" + frequencyLimit + "/" + frequencyUnit + "@" + frequencyScope);
    }
}
