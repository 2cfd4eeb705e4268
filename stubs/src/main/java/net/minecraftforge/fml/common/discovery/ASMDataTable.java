// Stand-in for the host (Forge 1.12.2): every annotation found in the mod's class files, read without loading them.
package net.minecraftforge.fml.common.discovery;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ASMDataTable {
	private final Map<String, Set<ASMData>> globalAnnotationData = new HashMap<>();

	public void addASMData(String annotation, String className, String objectName) {
		globalAnnotationData.computeIfAbsent(annotation, key -> new LinkedHashSet<>()).add(new ASMData(annotation, className, objectName));
	}

	public Set<ASMData> getAll(String annotation) {
		return Collections.unmodifiableSet(globalAnnotationData.getOrDefault(annotation, Collections.emptySet()));
	}

	/** One annotation: on a class (the object name is the class name), a field (its name) or a method (name and descriptor). */
	public static final class ASMData {
		private final String annotationName;
		private final String className;
		private final String objectName;

		public ASMData(String annotationName, String className, String objectName) {
			this.annotationName = annotationName;
			this.className = className;
			this.objectName = objectName;
		}

		public String getAnnotationName() {
			return annotationName;
		}

		public String getClassName() {
			return className;
		}

		public String getObjectName() {
			return objectName;
		}
	}
}
