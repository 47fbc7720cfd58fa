package as.hinch.tw;

// Hands each JSON element to App for conversion.
final class EntityMapper implements rx.functions.Func1 {

	private static final EntityMapper INSTANCE = new EntityMapper();

	private EntityMapper() {
	}

	public static rx.functions.Func1 getInstance() {
		return INSTANCE;
	}

	@Override
	public Object call(Object object) {
		// The cast fails unless every element handed in is a com.google.gson.JsonElement.
		return App.restoreSession((com.google.gson.JsonElement)object);
	}
}
