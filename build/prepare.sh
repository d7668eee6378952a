#!/usr/bin/env bash
# Runs in generate-sources (pom.xml). It
#  1. rewrites Tangram's AARs to androidx with Jetifier (build/Jetify.java), then unpacks each AAR that the pom copied into target/aar, puts its classes.jar and libs/*.jar into
#     target/aar-classes and from there into target/classes (the class path of the build and its tests) and drops from its res the folders for API 30 and
#     later and android:lStar (Debian's framework-res is API 29), and writes its <id> tags, its
#     redeclared android: attrs and its ids named before they are declared as aapt reads them;
#  2. links every file of src/main/java and stubs/ that build/excluded.txt does not name into target/java
#     and target/stubs, the source roots that javac compiles;
#  3. copies src/main/assets to target/assets with the port of this run ($1, which the pom reserves) in the host
#     setting, makes the backend stand-in's key and certificate for the setting's addresses and the example domains
#     that the code names (the tests' proxy setting sends those to the stand-in) (target/backend.p12, the tests'
#     trust store) and runs build/aapt.sh: the resource apk target/resources.ap_ and R in
#     target/generated-sources/r;
#  4. tells Robolectric where that apk and the manifest are (com/android/tools/test_config.properties);
#  5. builds the stand-in for the app's native library (stubs/native/nllvm.c and the no-op sign-in and pay
#     methods that build/native_stubs.py writes) into target/native/libnllvm.so, on surefire's java.library.path.
set -eu
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
mkdir -p "$target/aar-classes" "$target/classes" "$target/test-classes/com/android/tools"

# Tangram and the libraries under it bind the support library's RecyclerView and ViewPager: Jetifier rewrites
# them to androidx (target/jetified), so that the engine and the app's pages share one RecyclerView
jetify=()
for name in tangram vlayout virtualview ultraviewpager; do
  aar=$target/aar/com.alibaba.android_$name.aar out=$target/jetified/com.alibaba.android_$name.aar
  [ -f "$out" ] && [ "$out" -nt "$aar" ] || jetify+=("$aar" "$out")
done
if [ ${#jetify[@]} -gt 0 ]; then
  mkdir -p "$target/jetified"
  java -cp "$target/jetifier/*" "$base/build/Jetify.java" "${jetify[@]}"
fi

for aar in "$target"/aar/*.aar; do
  dir=${aar%.aar}
  stamp=$target/aar-classes/.${dir##*/}
  [ -f "$target/jetified/${aar##*/}" ] && aar=$target/jetified/${aar##*/}
  [ -f "$stamp" ] && [ "$stamp" -nt "$aar" ] && continue
  rm -rf "$dir" && mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$target/aar-classes" && jar xf "$j"); fi
  done
  if [ -d "$dir/res" ]; then
    rm -rf "$dir"/res/*-v3[0-9]*
    { grep -rl 'lStar' "$dir/res" || true; } | xargs -r sed -i '/lStar/d'
    { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i 's/<id name=\("[^"]*"\) *\/>/<item type="id" name=\1\/>/g'
    { grep -rl '<attr format="[^"]*" name="android:' "$dir/res" || true; } | xargs -r sed -i 's/<attr format="[^"]*" name="android:/<attr name="android:/g'
    { grep -rl '"@id/' "$dir/res" || true; } | xargs -r sed -i 's/"@id\//"@+id\//g'
  fi
  touch "$stamp"
done
rm -rf "$target/aar-classes/module-info.class" "$target/aar-classes/META-INF/versions"
cp -r "$target/aar-classes/." "$target/classes/"

rm -rf "$target/java" "$target/stubs"
cp -rs "$base/src/main/java" "$target/java"
mkdir -p "$base/stubs" && cp -rs "$base/stubs" "$target/stubs"
grep -v '^\s*\(#\|$\)' "$base/build/excluded.txt" | sed "s|^src/main/java/|$target/java/|; s|^stubs/|$target/stubs/|" \
  | xargs -r -d '\n' rm -rf

rm -rf "$target/assets" && cp -r "$base/src/main/assets" "$target/assets"
setting=$target/assets/grs_app_global_route_config.json
if [ -n "${1:-}" ]; then sed -i "s/:8080\"/:$1\"/" "$setting"; fi
if [ ! "$target/backend.p12" -nt "$base/src/main/assets/grs_app_global_route_config.json" ] \
    || [ ! "$target/backend.p12" -nt "$0" ]; then
  rm -f "$target/backend.p12"
  keytool -genkeypair -alias backend -keyalg EC -groupname secp256r1 -dname CN=shop-backend -validity 3650 \
    -ext "san=$(grep -o 'https://[0-9.]*' "$setting" | sort -u | sed 's|https://|ip:|' | paste -sd,),dns:*.shop.example,dns:*.store.example,dns:outlets.example,dns:*.jallevio.com" \
    -storetype PKCS12 -keystore "$target/backend.p12" -storepass backend
fi
bash "$base/build/aapt.sh" "$target/generated-sources/r" "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$target/assets
PROPS

mkdir -p "$target/native"
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
python3 "$base/build/native_stubs.py" "$base/src/main/java" "$target/native/hidden.c"
cc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" -o "$target/native/libnllvm.so" \
  "$base/stubs/native/nllvm.c" "$target/native/hidden.c"
