#!/usr/bin/env bash
# Compiles the libraries' and the app's resources with aapt2 and links them into
# target/resources.apk with the assets, writing R classes for the app and the libraries' packages.
# The framework table is android-all 14's (Debian's framework-res.apk lacks android:lStar).
set -euo pipefail
target=$1
rz=$target/res-zips
mkdir -p "$rz" "$target/generated-sources/r" "$target/classes"
libs=() packages=()
for dir in "$target"/aar/*/; do
  name=$(basename "$dir")
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ "$rz/$name.zip" -nt "$dir/res" ] || aapt2 compile --dir "$dir/res" -o "$rz/$name.zip"
    libs+=(-R "$rz/$name.zip")
  fi
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$package" ] && [ "$package" != androidx.recyclerview ] && packages+=("$package")
done
rm -f "$rz/app.zip"
aapt2 compile --dir src/main/res -o "$rz/app.zip"
(cd "$target/framework" && rm -f ../framework.zip && zip -q0 ../framework.zip AndroidManifest.xml resources.arsc)
aapt2 link -o "$target/resources.apk" -I "$target/framework.zip" \
  --manifest src/main/AndroidManifest.xml -A src/main/assets --java "$target/generated-sources/r" \
  --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  "${libs[@]}" -R "$rz/app.zip"
