package palio.application;

import java.io.File;

import palio.application.config.Configuration;

/**
 * Stand-in for the palio application framework, which cannot be had: the application's home. The global configuration is kept in the XML file that the
 * setting designer.configuration names (by default .solvitix/configuration.xml in the user's home).
 */
public class Home {
    private static Configuration configuration;

    public static synchronized Configuration getGlobalConfiguration() {
        if (configuration == null) {
            String path = System.getProperty("designer.configuration",
                    new File(System.getProperty("user.home"), ".solvitix/configuration.xml").getPath());
            configuration = new Configuration(new File(path));
        }
        return configuration;
    }
}
