#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of the aars that copy-dependencies
# left in target/aars on the class path (test-only aars into target/test-classes), then lets
# Debian's aapt make R for the app and every library package, and the resources .ap_ that
# Robolectric loads (see src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
framework_res=$1
cd "$(dirname "$0")/.."
target=target
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/aar-unpacked"
res_args=()
packages=()
while IFS= read -r aar; do
  rel=${aar#"$target/aars/"}
  dir="$target/aar-unpacked/${rel%.aar}"
  out="$target/classes"
  case "$rel" in androidx/test/*) out="$target/test-classes" ;; esac
  if [[ ! -d $dir ]]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [[ -f $jar ]] && { unzip -q -o "$jar" -d "$out" || (( $? <= 1 )); }
    done
  fi
  [[ $out == "$target/classes" ]] || continue
  if [[ -d $dir/res ]] && [[ -n $(ls -A "$dir/res") ]]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done < <(find "$target/aars" -name '*.aar' | sort)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$framework_res" \
  -S src/main/res "${res_args[@]}" -A src/main/assets \
  --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
