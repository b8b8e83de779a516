#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin). Inputs:
#   $1 = project base dir, $2 = target dir, $3 = file with the ':'-separated list of .aar files
#        (written by dependency:build-classpath, in Maven's resolution order)
# Does: gather the built sources (src/build/sources.txt + stubs/java) into target/app-src,
#       unpack every AAR, put its classes.jar (+ libs/*.jar) contents into target/classes,
#       run aapt over the app's res and assets + all AAR res, generate R.java for the app, the packages whose R
#       the code imports, and every AAR package, write com/android/tools/test_config.properties.
set -euo pipefail
BASE=$1; TARGET=$2; AARLIST=$3
AAPT=${AAPT:-aapt}
AARS=$TARGET/aars; GEN=$TARGET/generated-sources/r; CLASSES=$TARGET/classes; SRC=$TARGET/app-src
rm -rf "$AARS" "$GEN" "$TARGET/app-ids" "$SRC"; mkdir -p "$AARS" "$GEN" "$CLASSES" "$SRC" "$TARGET/test-classes/com/android/tools"

# the first commit's files in the build, one path a line under src/main/java; then the stand-ins
while IFS= read -r f || [ -n "$f" ]; do
  case "$f" in ''|'#'*) continue;; esac
  mkdir -p "$SRC/$(dirname "$f")"
  # a built piece X.N.java stands under its class's file name X.java
  ln -s "$BASE/src/main/java/$f" "$SRC/$(echo "$f" | sed -E 's/\.[0-9]+\.(java|kt)$/.\1/')"
done < "$BASE/src/build/sources.txt"
if [ -d "$BASE/stubs/java" ]; then cp -rs "$BASE/stubs/java/." "$SRC/"; fi

# aapt v1 wants "@+id/x" at the first use of x in a file; aapt2 does not, so AARs have
# forward "@id/x" references. Declare every @+id of a res dir up front in a values file.
declare_ids() { # $1 = res dir to scan, $2 = res dir to write values/aapt1-ids.xml into
  mkdir -p "$2/values"
  { echo '<resources>'
    { grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$1" --include='*.xml' || true; } | sort -u | sed -E 's#@\+id/(.*)#  <item type="id" name="\1"/>#'
    echo '</resources>'; } > "$2/values/aapt1-ids.xml"
}
# API 35 framework resources from Robolectric's android-all, rewritten for aapt v1 (arsc_legacy.py):
# the second -I, after Debian's framework-res, for the attributes that AndroidX names (android:lStar, ...)
FRAMEWORK_ARGS=(-I /usr/share/android-framework-res/framework-res.apk)
if [ -n "${ANDROID_ALL_JAR:-}" ]; then
  fw=$TARGET/framework-res-from-android-all
  if [ ! -f "$fw/framework-res.apk" ]; then
    rm -rf "$fw"; mkdir -p "$fw"
    unzip -qo "$ANDROID_ALL_JAR" resources.arsc AndroidManifest.xml -d "$fw/in"
    python3 "$BASE/src/build/arsc_legacy.py" "$fw/in/resources.arsc" "$fw/resources.arsc"
    cp "$fw/in/AndroidManifest.xml" "$fw/"
    (cd "$fw" && zip -q -0 framework-res.apk AndroidManifest.xml resources.arsc)
  fi
  FRAMEWORK_ARGS+=(-I "$fw/framework-res.apk")
fi
declare_ids "$BASE/src/main/res" "$TARGET/app-ids"
res_args=(-S "$BASE/src/main/res" -S "$TARGET/app-ids")
if [ -d "$BASE/src/main/assets" ]; then res_args+=(-A "$BASE/src/main/assets"); fi
IFS=: read -r -a aar_files < "$AARLIST" || true  # file has no trailing newline
for aar in "${aar_files[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$AARS/$name
  unzip -qo "$aar" -d "$dir"
  # library code -> compile/test classpath (target/classes is on both)
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qqo "$j" -d "$CLASSES" -x 'META-INF/*'; fi
    # the Kotlin module files: kotlinc finds top-level functions (viewModelScope, activityViewModels...) through them
    if [ -f "$j" ]; then unzip -qqo "$j" 'META-INF/*.kotlin_module' -d "$CLASSES" 2>/dev/null || true; fi
  done
  # resources -> aapt overlay (-S order: app first, then AARs in resolution order; first match wins)
  if [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
    # aapt v1 rejects things aapt2 accepts in AAR values
    find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
    declare_ids "$dir/res" "$dir/res"
    # aapt2 <macro name="m">body</macro> (material >= 1.8): inline every @macro/m, drop the definitions
    perl -MFile::Find -e '
      my (@f, %m); find(sub { push @f, $File::Find::name if /\.xml$/ }, $ARGV[0]);
      for my $f (@f) { open my $h, "<", $f; local $/; my $t = <$h>;
        while ($t =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}sg) { $m{$1} = $2 } }
      exit 0 unless %m;
      for my $f (@f) { open my $h, "<", $f; local $/; my $t = <$h>; close $h; my $o = $t;
        $t =~ s{\s*<macro\s+name="[^"]+"\s*>.*?</macro>}{}sg;
        for (1..5) { $t =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge }
        if ($t ne $o) { open my $w, ">", $f; print $w $t } }' "$dir/res"
  fi
done

# the app's R, and the same R for the app's own packages whose R the code imports
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" "${res_args[@]}" \
  "${FRAMEWORK_ARGS[@]}" --extra-packages com.garlavio.ui:com.garlavio \
  -J "$GEN" -F "$TARGET/resources.ap_" --output-text-symbols "$TARGET"

# R for each library package, holding only the symbols in that AAR's R.txt, with the final ids
for dir in "$AARS"/*/; do
  [ -s "$dir/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] || continue
  out=$GEN/${pkg//.//}/R.java
  [ -f "$out" ] && continue  # two AARs sharing a package: first one wins
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    NR == FNR { k = $2 " " $3; decl[k] = $1; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; next }
    { k = $2 " " $3; if (k in val && !(k in seen)) { seen[k]; if (!($2 in body)) order[++n] = $2
        body[$2] = body[$2] "    public static " decl[k] " " $3 " = " val[k] ";\n" } }
    END { printf "package %s;\n\npublic final class R {\n", pkg
          for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
          print "}" }' "$TARGET/R.txt" "$dir/R.txt" > "$out"
done

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$TARGET/resources.ap_
android_custom_package=$app_pkg
PROPS
echo "android-resources: $(find "$SRC" -name '*.java' -o -name '*.kt' | wc -l) sources, ${#aar_files[@]} AARs, R for $app_pkg + $(find "$GEN" -name R.java | wc -l) packages in total"
