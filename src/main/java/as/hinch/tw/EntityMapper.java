package as.hinch.tw;

// Hands each JSON element to App for conversion.
final class EntityMapper implements g.c.f_2 {

	private static final EntityMapper INSTANCE = new EntityMapper();

	private EntityMapper() {
	}

	public static g.c.f_2 getInstance() {
		return INSTANCE;
	}

	@Override
	public Object a(Object object) {
		// The cast fails unless every element handed in is a com.google.gson.JsonElement.
		return App.restoreSession((com.google.gson.JsonElement)object);
	}
}
