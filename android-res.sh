#!/bin/bash
# Run by Maven (exec:exec in generate-sources) from the project dir, after dependency:build-classpath
# wrote target/aars.txt (':'-separated paths of every .aar in the dependency graph, all scopes).
#  1. unzips each AAR; its classes.jar (+ libs/*.jar) go into target/classes (=> compile + test class path)
#  2. aapt-compiles src/main/res + every AAR's res into target/resources.ap_, with R.java for the app
#     package and for each library package whose R is used (same ids), into target/generated-sources/r
#  3. writes com/android/tools/test_config.properties (read by Robolectric) into target/test-classes
set -euo pipefail
T=target; FW=/usr/share/android-framework-res/framework-res.apk
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
rm -rf $T/aar $T/generated-sources/r $T/generated-sources/apklib
mkdir -p $T/aar/_ids/values $T/classes $T/generated-sources/r $T/generated-sources/apklib $T/test-classes/com/android/tools
RES=(src/main/res); A=(); P=()
if [ -d src/main/assets ]; then A+=(-A src/main/assets); fi
IFS=: read -ra AARS < $T/aars.txt || true   # the file has no trailing newline
for aar in "${AARS[@]}"; do
  d=$T/aar/${#P[@]}-$(basename "$aar" .aar)   # index prefix: two AARs may share a file name
  unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ] && unzip -l "$j" >/dev/null 2>&1; then unzip -q -o "$j" -d $T/classes; fi   # an empty jar is skipped
  done
  P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    RES+=("$d/res")
    # aapt v1 vs aapt2 syntax: <id name="x"/> short form; format= on a re-used android: attr
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  fi
  if [ -d "$d/assets" ]; then A+=(-A "$d/assets"); fi
done
# apklibs (target/apklibs.txt, e.g. PullToRefresh): sources into generated-sources/apklib (a source root in
# pom.xml), res into aapt, R under the apklib's own manifest package (com.handmark.pulltorefresh.library)
K=()
IFS=: read -ra APKLIBS < $T/apklibs.txt || true
for lib in "${APKLIBS[@]}"; do
  [ -n "$lib" ] || continue
  d=$T/aar/apklib-${#K[@]}-$(basename "$lib" .apklib)
  unzip -q -o "$lib" -d "$d"
  if [ -d "$d/src" ]; then cp -r "$d/src/." $T/generated-sources/apklib/; fi
  K+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  if [ -d "$d/res" ]; then RES+=("$d/res"); fi
  if [ -d "$d/assets" ]; then A+=(-A "$d/assets"); fi
done
rm -f $T/classes/module-info.class   # would make surefire put target/classes on the module path
# aapt v1 fails on @id/x used before the @+id/x that creates it: predeclare every @+id as a values id
{ echo '<resources>'; grep -rhoE '@\+id/[A-Za-z0-9_.]+' "${RES[@]}" | sort -u \
    | sed -E 's#@\+id/(.*)#<item type="id" name="\1"/>#'; echo '</resources>'; } > $T/aar/_ids/values/ids.xml
S=(); for r in "${RES[@]}" $T/aar/_ids; do S+=(-S "$r"); done   # first -S wins on duplicates
# R.java only for library packages whose R is used (by AAR bytecode or by our sources): saves aapt+javac time
REFS=$(grep -rhaoE '[A-Za-z0-9_/]+/R\$' $T/classes || true
       grep -rhoE '\b([a-z0-9_]+\.)+R\b' src | sed 's#\.#/#g; s#$#$#' || true)
X=("${K[@]}"); for p in "${P[@]}"; do if grep -qF "${p//.//}/R\$" <<< "$REFS"; then X+=("$p"); fi; done
# own packages whose R our sources use (their ids/colours live in src/main/res)
for p in cn.udesk com.draderel.zxing; do if grep -qF "${p//.//}/R\$" <<< "$REFS"; then X+=("$p"); fi; done
# Library R classes held in the tree (src/main/java/**/R.java): while one stays on pom.xml's <excludes>
# aapt writes it (its ids match resources.ap_); once it builds, aapt writes none for its package.
KEEP=()
while read -r f; do
  rel=${f#src/main/java/}; pkg=$(dirname "$rel" | tr / .)
  if grep -qF "<exclude>$rel</exclude>" pom.xml; then X+=("$pkg"); else KEEP+=("$pkg"); fi
done < <(find src/main/java -name R.java)
X=($(printf '%s\n' "${X[@]}" | grep -vxF -f <(printf '%s\n' "${KEEP[@]}" "$APP_PKG") | sort -u))
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${S[@]}" "${A[@]}" -I $FW \
  -J $T/generated-sources/r --extra-packages "$(IFS=:; echo "${X[*]}")" -F $T/resources.ap_
# the excludes pattern of a tree R.java also drops aapt's copy of it from the compile: build that copy here
GEN=(); for p in "${X[@]}"; do f=$T/generated-sources/r/${p//.//}/R.java
  if [ -f "src/main/java/${p//.//}/R.java" ] && [ -f "$f" ]; then GEN+=("$f"); fi; done
if [ ${#GEN[@]} -gt 0 ]; then javac -nowarn --release 17 -d $T/classes "${GEN[@]}"; fi
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
