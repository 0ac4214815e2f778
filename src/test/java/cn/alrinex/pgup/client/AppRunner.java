/*
 * createClassLoaderConfig takes Robolectric's default configuration, copies its private fields
 * into a Config by reflection, and Config widens shouldAcquire; everything else is left to
 * RobolectricTestRunner.
 */
package cn.alrinex.pgup.client;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs the app under Robolectric. Robolectric's sandbox never loads classes under javax.* by
 * itself, so the app's own javax.microedition and javax.wireless layer (which uses Android
 * classes) is acquired here as well; Android's javax.microedition.khronos stays as Robolectric has it.
 */
public class AppRunner extends RobolectricTestRunner {

	public AppRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		InstrumentationConfiguration c = super.createClassLoaderConfig(method);
		// Every field of the default is passed on unchanged, so only the acquire rule differs; a
		// field missing by name fails the runner through get's IllegalStateException.
		return new Config((Map<String, String>) get(c, "classNameTranslations"), get(c, "interceptedMethods"),
				get(c, "instrumentedPackages"), get(c, "instrumentedClasses"), get(c, "classesToNotAcquire"),
				get(c, "packagesToNotAcquire"), get(c, "classesToNotInstrument"), get(c, "packagesToNotInstrument"),
				(String) get(c, "classesToNotInstrumentRegex"));
	}

	@SuppressWarnings("unchecked")
	private static <T> T get(Object o, String name) {
		try {
			Field f = InstrumentationConfiguration.class.getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	static class Config extends InstrumentationConfiguration {
		@SuppressWarnings({ "rawtypes", "unchecked" })
		Config(Map<String, String> translations, Collection intercepted, Collection instrumentedPackages,
				Collection instrumentedClasses, Collection classesToNotAcquire, Collection packagesToNotAcquire,
				Collection classesToNotInstrument, Collection packagesToNotInstrument, String regex) {
			super(translations, intercepted, instrumentedPackages, instrumentedClasses, classesToNotAcquire,
					packagesToNotAcquire, classesToNotInstrument, packagesToNotInstrument, regex);
		}

		@Override
		public boolean shouldAcquire(String name) {
			// && binds tighter than ||: javax.microedition.* except its khronos package, or any
			// javax.wireless.* class, is acquired; other names follow Robolectric's own rule.
			if (name.startsWith("javax.microedition.") && !name.startsWith("javax.microedition.khronos.")
					|| name.startsWith("javax.wireless.")) {
				return true;
			}
			return super.shouldAcquire(name);
		}
	}
}
